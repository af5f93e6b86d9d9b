#!/usr/bin/env python3
"""Recomputes app/excluded.txt: starting from all sources (or, with --keep, from the current list), builds, adds
every file that fails to compile to the list under a comment giving its first error, and repeats until the rest
compiles. Run from the project root; builds into /tmp/b-shrink."""
import os, re, subprocess, sys

LIST = 'app/excluded.txt'
DIR = os.environ.get('SHRINK_DIR', '/tmp/b-shrink')
os.makedirs(DIR, exist_ok=True)

def read_list():
    out, reason = {}, ''
    if os.path.exists(LIST):
        for line in open(LIST):
            line = line.rstrip('\n')
            if line.startswith('#'):
                reason = line[1:].strip()
            elif line.strip():
                out[line.strip()] = reason
    return out

def write_list(entries):
    with open(LIST, 'w') as f:
        f.write('# Sources kept out of the build because they do not compile yet; each entry follows a line with its\n'
                '# first compiler error. build-tools/shrink.py recomputes this list.\n')
        for path in sorted(entries):
            f.write('# ' + entries[path][:200] + '\n' + path + '\n')

entries = read_list() if '--keep' in sys.argv else {}
err = re.compile(r'(?:e: file://)?(\S*/target/src/)?((?:src/main/java|stubs)/\S+?\.(?:java|kt))(?::\[?\d+[,:]\d+\]?)?:? (.*)')
for round in range(40):
    write_list(entries)
    r = subprocess.run(['mvn', '-o', '-B', '-pl', 'app', 'compile', '-Dapp.build.dir=' + DIR + '/target'],
                       capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(DIR + '/log.txt', 'w').write(log)
    new = {}
    for line in log.splitlines():
        if not line.startswith('[ERROR]'):
            continue
        m = err.search(line)
        if m and m.group(2) not in entries and m.group(2) not in new:
            msg = m.group(3).strip()
            if msg.startswith('error: '): msg = msg[7:]
            new[m.group(2)] = msg
    print(f'round {round}: rc={r.returncode}, {len(new)} new failing files, {len(entries)} excluded', flush=True)
    if r.returncode == 0:
        break
    if not new:
        print('build fails with no file to exclude; see', DIR + '/log.txt'); sys.exit(1)
    entries.update(new)
